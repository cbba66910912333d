package h;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a path from an animated shape and applies trim paths to it.
 */
public final class ShapeContent implements PathContent, BaseKeyframeAnimation.AnimationListener {
  public final boolean hidden;
  public final LottieDrawable lottieDrawable;
  public final ShapeKeyframeAnimation shapeAnimation;

  public final Path path = new Path();
  public final CompoundTrimPathContent trimPaths = new CompoundTrimPathContent();

  /**
   * Set once the path is built. onValueChanged() clears it so the next getPath rebuilds the path.
   */
  public boolean isPathValid;

  public ShapeContent(LottieDrawable drawable, BaseLayer layer, ShapePath shape) {
    this.hidden = shape.isHidden();
    this.lottieDrawable = drawable;

    shapeAnimation = shape.getShapePath().createAnimation();
    layer.addAnimation(shapeAnimation);
    shapeAnimation.addUpdateListener(this);
  }

  @Override public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    List<ShapeModifierContent> pathModifiers = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      // Only trim contents whose type is 1 are collected. Each one then forwards its value changes to
      // this content's onValueChanged().
      if (content instanceof TrimPathContent && ((TrimPathContent) content).type == 1) {
        trimPaths.addTrimPath((TrimPathContent) content);
        ((TrimPathContent) content).addListener(this);
      } else if (content instanceof ShapeModifierContent) {
        if (pathModifiers == null) {
          pathModifiers = new ArrayList<>();
        }
        pathModifiers.add((ShapeModifierContent) content);
      }
    }
    // Stays null when no modifier comes before this content.
    shapeAnimation.setShapeModifiers((List) pathModifiers);
  }

  // The shape's name is not kept.
  @Override public final String getName() {
    return null;
  }

  @Override public final void onValueChanged() {
    isPathValid = false;
    lottieDrawable.invalidateSelf();
  }

  @Override
  public final Path getPath() {
    if (isPathValid) {
      return path;
    }

    path.reset();

    // When hidden, the path stays empty and is still marked as built.
    if (hidden) {
      isPathValid = true;
      return path;
    }

    Path shapePath = shapeAnimation.getValue();
    // With no path yet, the empty path is returned unmarked, so the next call tries again.
    if (shapePath == null) {
      return path;
    }
    path.set(shapePath);
    path.setFillType(Path.FillType.EVEN_ODD);
    trimPaths.apply(path);


    isPathValid = true;
    return path;
  }
}
