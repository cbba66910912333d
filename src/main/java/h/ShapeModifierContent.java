package h;

import com.airbnb.lottie.model.content.ShapeData;

/** Lottie's ShapeModifierContent, for the modifiers of this package, which have no name. */
public interface ShapeModifierContent extends com.airbnb.lottie.animation.content.ShapeModifierContent {
  // Lottie's ShapeKeyframeAnimation, to which ShapeContent hands its modifiers, calls modifyShape.
  ShapeData modifyShape(ShapeData shapeData);

  @Override default String getName() {
    return null;
  }
}
