package h;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the stroke content t: the stroke paint i, set up from the shape's cap, join, miter limit,
 * width and opacity, which f() draws along the paths of the contents after it (handed over by b()).
 * The dash pattern and its offset are taken but not applied.
 */
public abstract class a_2 implements c_2, BaseKeyframeAnimation.AnimationListener {
  public final Paint i = new LPaint(Paint.ANTI_ALIAS_FLAG);
  private final LottieDrawable drawable;
  private final BaseKeyframeAnimation<?, Integer> opacity;
  private final BaseKeyframeAnimation<?, Float> width;
  private final List<m_2> paths = new ArrayList<>();
  private final Path path = new Path();

  a_2(LottieDrawable drawable, BaseLayer layer, Paint.Cap cap, Paint.Join join, float miterLimit,
      AnimatableIntegerValue opacity, AnimatableFloatValue width, List<AnimatableFloatValue> dashPattern,
      AnimatableFloatValue dashOffset) {
    this.drawable = drawable;
    i.setStyle(Paint.Style.STROKE);
    i.setStrokeCap(cap);
    i.setStrokeJoin(join);
    i.setStrokeMiter(miterLimit);
    this.opacity = opacity.createAnimation();
    this.width = width.createAnimation();
    layer.addAnimation(this.opacity);
    layer.addAnimation(this.width);
    this.opacity.addUpdateListener(this);
    this.width.addUpdateListener(this);
  }

  @Override public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override public void b(List<c_2> contentsBefore, List<c_2> contentsAfter) {
    for (c_2 content : contentsAfter) {
      if (content instanceof m_2) {
        paths.add((m_2) content);
      }
    }
  }

  @SuppressWarnings("unchecked")
  public <T> void c(T property, LottieValueCallback<T> callback) {
    if (property == LottieProperty.OPACITY) {
      opacity.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == LottieProperty.STROKE_WIDTH) {
      width.setValueCallback((LottieValueCallback<Float>) callback);
    }
  }

  /** Opacity (0..100) scales the parent alpha; the width scales with the matrix. */
  public void f(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    i.setAlpha(MiscUtils.clamp((int) (parentAlpha / 255f * opacity.getValue() / 100f * 255), 0, 255));
    i.setStrokeWidth(width.getValue() * Utils.getScale(parentMatrix));
    if (i.getStrokeWidth() <= 0) {
      return;
    }
    for (m_2 content : paths) {
      path.set(content.getPath());
      path.transform(parentMatrix);
      canvas.drawPath(path, i);
    }
  }

  public abstract String getName();
}
