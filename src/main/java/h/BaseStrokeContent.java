/*
 * Turns keyframe animations into a configured stroke paint and draws with it. The constructor
 * creates the opacity, width, dash and offset animations, registers each on the layer and listens
 * to it, so any value change invalidates the drawable. setContents must run before draw, because
 * it collects the paths to stroke and the trim that draw reads. draw reuses one Path and the
 * shared paint for every content.
 */
package h;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.animation.content.Content;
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
 * Base of StrokeContent: the stroke paint, set up from the shape's cap, join, miter limit, width,
 * opacity and dash pattern, which draw() draws along the paths of the contents after it (handed
 * over by setContents()), each trimmed by the trim path of the individual kind before it.
 */
public abstract class BaseStrokeContent implements Content, BaseKeyframeAnimation.AnimationListener {
  /**
   * Shared by every draw call, which overwrites its alpha and stroke width each time.
   */
  public final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG);
  private final LottieDrawable drawable;
  private final BaseKeyframeAnimation<?, Integer> opacity;
  private final BaseKeyframeAnimation<?, Float> width;
  private final List<PathContent> paths = new ArrayList<>();
  /**
   * Scratch path reused for each content, so draw allocates no Path per content.
   */
  private final Path path = new Path();
  private final List<BaseKeyframeAnimation<?, Float>> dashes = new ArrayList<>();
  private final BaseKeyframeAnimation<?, Float> dashOffset;
  private final CompoundTrimPathContent trim = new CompoundTrimPathContent();

  BaseStrokeContent(LottieDrawable drawable, BaseLayer layer, Paint.Cap cap, Paint.Join join, float miterLimit,
      AnimatableIntegerValue opacity, AnimatableFloatValue width, List<AnimatableFloatValue> dashPattern,
      AnimatableFloatValue dashOffset) {
    this.drawable = drawable;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(cap);
    paint.setStrokeJoin(join);
    paint.setStrokeMiter(miterLimit);
    this.opacity = opacity.createAnimation();
    this.width = width.createAnimation();
    layer.addAnimation(this.opacity);
    layer.addAnimation(this.width);
    this.opacity.addUpdateListener(this);
    this.width.addUpdateListener(this);
    // One animation per dash-pattern entry, in order; an empty pattern leaves draw without a path
    // effect.
    for (AnimatableFloatValue dash : dashPattern) {
      dashes.add(listen(layer, dash.createAnimation()));
    }
    // dashOffset may be null, and draw then uses an offset of 0.
    this.dashOffset = dashOffset == null ? null : listen(layer, dashOffset.createAnimation());
  }

  private BaseKeyframeAnimation<?, Float> listen(BaseLayer layer, BaseKeyframeAnimation<?, Float> animation) {
    layer.addAnimation(animation);
    animation.addUpdateListener(this);
    return animation;
  }

  @Override public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    TrimPathContent individual = null;
    for (Content content : contentsBefore) {
      // Only the last individual trim before this stroke is kept, since each match overwrites the
      // previous one.
      if (content instanceof TrimPathContent && ((TrimPathContent) content).type == 2) {
        individual = (TrimPathContent) content;
      }
    }
    if (individual != null) {
      trim.addTrimPath(individual);
      individual.addListener(this);
    }
    // Paths are appended, so a second setContents call would stroke each path twice.
    for (Content content : contentsAfter) {
      if (content instanceof PathContent) {
        paths.add((PathContent) content);
      }
    }
  }

  @SuppressWarnings("unchecked")
  public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
    // Properties other than opacity and stroke width are ignored.
    if (property == LottieProperty.OPACITY) {
      opacity.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == LottieProperty.STROKE_WIDTH) {
      width.setValueCallback((LottieValueCallback<Float>) callback);
    }
  }

  /** Opacity (0..100) scales the parent alpha; the width and the dash scale with the matrix. */
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // For example, parentAlpha 255 and opacity 50 give 255/255*50/100*255 = 127.5, which the cast
    // turns into 127.
    paint.setAlpha(MiscUtils.clamp((int) (parentAlpha / 255f * opacity.getValue() / 100f * 255), 0, 255));
    float scale = Utils.getScale(parentMatrix);
    paint.setStrokeWidth(width.getValue() * scale);
    // A zero or negative width skips drawing altogether, before any dash effect is built.
    if (paint.getStrokeWidth() <= 0) {
      return;
    }
    if (!dashes.isEmpty()) {
      float[] intervals = new float[dashes.size()];
      for (int n = 0; n < intervals.length; n++) {
        intervals[n] = dashes.get(n).getValue() * scale;
      }
      // Without dashes, no path effect is ever set here.
      paint.setPathEffect(new DashPathEffect(intervals, dashOffset == null ? 0 : dashOffset.getValue() * scale));
    }
    for (PathContent content : paths) {
      // The trim runs on the untransformed copy, before the matrix maps it to canvas space; the
      // width was scaled separately above.
      path.set(content.getPath());
      trim.apply(path);
      path.transform(parentMatrix);
      canvas.drawPath(path, paint);
    }
  }

  public abstract String getName();
}
