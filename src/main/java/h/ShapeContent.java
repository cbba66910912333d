package h;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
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
  public final boolean b;
  public final LottieDrawable c;
  public final ShapeKeyframeAnimation d;

  public final Path a = new Path();
  public final CompoundTrimPathContent f = new CompoundTrimPathContent(0);

  /**
   * Set once the path is built. a() clears it so the next getPath rebuilds the path.
   */
  public boolean e;

  public ShapeContent(LottieDrawable drawable, BaseLayer layer, ShapePath shape) {
    this.b = shape.isHidden();
    this.c = drawable;

    d = shape.getShapePath().createAnimation();
    layer.addAnimation(d);
    d.addUpdateListener(this);
  }

  @Override public final void b(List<c_2> contentsBefore, List<c_2> contentsAfter) {
    List<ShapeModifierContent> pathModifiers = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      c_2 content = contentsBefore.get(i);
      // Only trim contents whose c is 1 are collected. Each one then forwards its value changes to
      // this content's a().
      if (content instanceof TrimPathContent && ((TrimPathContent) content).c == 1) {
        f.a((TrimPathContent) content);
        ((TrimPathContent) content).c(this);
      } else if (content instanceof ShapeModifierContent) {
        if (pathModifiers == null) {
          pathModifiers = new ArrayList<>();
        }
        pathModifiers.add((ShapeModifierContent) content);
      }
    }
    // Stays null when no modifier comes before this content.
    d.setShapeModifiers((List) pathModifiers);
  }

  @Override public final void onValueChanged() {
    e = false;
    c.invalidateSelf();
  }

  @Override
  public final Path getPath() {
    if (e) {
      return a;
    }

    a.reset();

    // When b is set, the path stays empty and is still marked as built.
    if (b) {
      e = true;
      return a;
    }

    Path shapePath = (Path) d.getValue();
    // With no path yet, the empty path is returned unmarked, so the next call tries again.
    if (shapePath == null) {
      return a;
    }
    a.set(shapePath);
    a.setFillType(Path.FillType.EVEN_ODD);
    f.b(a);


    e = true;
    return a;
  }
}
