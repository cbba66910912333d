package h;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards the value changes of its three animations to the registered listeners.
 */
public final class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {

  public final boolean hidden;
  /** The trim path type's ordinal plus one: 1 simultaneously, 2 individually. */
  public final int type;
  public final FloatKeyframeAnimation startAnimation;
  public final FloatKeyframeAnimation endAnimation;
  public final FloatKeyframeAnimation offsetAnimation;
  /**
   * Listeners added through addListener(). A change in start, end or offset reaches all of them
   * in the order added, and duplicates are not filtered.
   */
  public final ArrayList<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

  public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
    hidden = trimPath.isHidden();
    type = trimPath.getType().ordinal() + 1;

    startAnimation = (FloatKeyframeAnimation) trimPath.getStart().createAnimation();
    endAnimation = (FloatKeyframeAnimation) trimPath.getEnd().createAnimation();
    offsetAnimation = (FloatKeyframeAnimation) trimPath.getOffset().createAnimation();
    layer.addAnimation(startAnimation);
    layer.addAnimation(endAnimation);
    layer.addAnimation(offsetAnimation);
    startAnimation.addUpdateListener(this);
    endAnimation.addUpdateListener(this);
    offsetAnimation.addUpdateListener(this);
  }

  @Override
  public final void onValueChanged() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override
  public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
  }

  // The trim's name is not kept.
  @Override public final String getName() {
    return null;
  }

  public final void addListener(BaseKeyframeAnimation.AnimationListener listener) {
    listeners.add(listener);
  }


}
