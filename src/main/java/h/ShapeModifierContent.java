package h;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public interface ShapeModifierContent extends c_2, com.airbnb.lottie.animation.content.ShapeModifierContent {
  // Lottie's ShapeKeyframeAnimation, to which ShapeContent hands its modifiers, calls modifyShape.
  ShapeData modifyShape(ShapeData shapeData);

  @Override default String getName() {
    return null;
  }

  @Override default void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
  }
}
