package h;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ShapeModifierContent;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public interface s_2 extends c_2, ShapeModifierContent {
  ShapeData g(ShapeData path);

  // Lottie's ShapeKeyframeAnimation, to which r_2 hands its modifiers, calls modifyShape: it is g.
  @Override default ShapeData modifyShape(ShapeData shapeData) {
    return g(shapeData);
  }

  @Override default String getName() {
    return null;
  }

  @Override default void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
  }
}
