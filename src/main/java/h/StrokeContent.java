/*
 * Lottie stroke content that paints a shape's outline in an animated color. The constructor maps
 * the stroke's cap and join onto Paint values, passes the remaining stroke settings to
 * BaseStrokeContent, and registers the color animation with the layer, with this object as its
 * update listener. addValueCallback can override the color or install a color filter animation.
 * draw sets both on the paint before handing off to the superclass.
 */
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
  public final String name;
  public final boolean hidden;
  public final BaseLayer layer;
  public final ColorKeyframeAnimation colorAnimation;

  /**
   * Null until a COLOR_FILTER callback is added, and null again after that callback is cleared
   * with null.
   */
  @Nullable public ValueCallbackKeyframeAnimation colorFilterAnimation;

  public StrokeContent(LottieDrawable drawable, BaseLayer layer, ShapeStroke shapeStroke) {
    super(drawable,
        layer,
        switch (shapeStroke.getCapType().ordinal()) {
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
    this.layer = layer;
    name = shapeStroke.getName();
    hidden = shapeStroke.isHidden();
    colorAnimation = (ColorKeyframeAnimation) shapeStroke.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);
  }

  @Override
  public final <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    super.addValueCallback(property, callback);

    // The superclass sees every callback first; only STROKE_COLOR and COLOR_FILTER get extra
    // handling here.
    if (property == LottieProperty.STROKE_COLOR) {
      colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == LottieProperty.COLOR_FILTER) {
      // Unregistering the previous filter animation first keeps the layer from holding an old one
      // when the callback is replaced or cleared.
      if (colorFilterAnimation != null) {
        layer.removeAnimation(colorFilterAnimation);
      }


      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        // The new animation takes its value only from the callback; listening to it and
        // registering it with the layer ties it to this content's updates.
        colorFilterAnimation = new ValueCallbackKeyframeAnimation<>(callback, null);
        colorFilterAnimation.addUpdateListener(this);
        layer.addAnimation(colorFilterAnimation);
      }
    }
  }

  @Override public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // When hidden, nothing is drawn, including the superclass part.
    if (hidden) {
      return;
    }
    // Color and filter are set before super.draw runs, so the superclass draws with them.
    paint.setColor(colorAnimation.getIntValue());

    if (colorFilterAnimation != null) {
      paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
    }

    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public final String getName() {
    return name;
  }
}
