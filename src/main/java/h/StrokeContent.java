package h;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Strokes a shape with a color.
 */
public final class StrokeContent extends BaseStrokeContent {
  public final String s;
  public final boolean t;
  public final BaseLayer r;
  public final ColorKeyframeAnimation u;

  @Nullable public ValueCallbackKeyframeAnimation v;

  public StrokeContent(LottieDrawable drawable, BaseLayer layer, ShapeStroke shapeStroke) {
    super(drawable,
        layer,
        switch (shapeStroke.getCapType().ordinal()) {
          // Any value other than 0 or 1 maps to SQUARE.
          case 0 -> Paint.Cap.BUTT;
          case 1 -> Paint.Cap.ROUND;
          default -> Paint.Cap.SQUARE;
        },
        shapeStroke.getJoinType().toPaintJoin(),
        shapeStroke.getMiterLimit(),
        shapeStroke.getOpacity(),
        shapeStroke.getWidth(),
        shapeStroke.getLineDashPattern(),
        shapeStroke.getDashOffset());
    r = layer;
    s = shapeStroke.getName();
    t = shapeStroke.isHidden();
    u = (ColorKeyframeAnimation) shapeStroke.getColor().createAnimation();
    u.addUpdateListener(this);
    layer.addAnimation(u);
  }

  @Override
  public final <T> void c(T property, @Nullable LottieValueCallback<T> callback) {
    super.c(property, callback);

    if (property == LottieProperty.STROKE_COLOR) {
      u.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == LottieProperty.COLOR_FILTER) {
      // The previous filter is removed from the layer before it is replaced. A null callback only
      // clears it.
      if (v != null) {
        r.removeAnimation(v);
      }


      if (callback == null) {
        v = null;
      } else {
        v = new ValueCallbackKeyframeAnimation<>(callback, null);
        v.addUpdateListener(this);
        r.addAnimation(v);
      }
    }
  }

  @Override public final void f(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // When t is set, nothing is drawn, including the superclass part.
    if (t) {
      return;
    }
    // Color and filter are set before super.f runs, so the superclass draws with them.
    i.setColor(u.getIntValue());

    if (v != null) {
      i.setColorFilter((ColorFilter) v.getValue());
    }

    super.f(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public final String getName() {
    return s;
  }
}
