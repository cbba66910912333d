package h;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards the value changes of its three animations to the registered listeners.
 */
public final class TrimPathContent implements c_2, BaseKeyframeAnimation.AnimationListener {

  public final boolean a;
  public final int c;
  public final FloatKeyframeAnimation d;
  public final FloatKeyframeAnimation e;
  public final FloatKeyframeAnimation f;
  /**
   * Listeners added through c(). A change in d, e or f reaches all of them in the order added, and
   * duplicates are not filtered.
   */
  public final ArrayList<BaseKeyframeAnimation.AnimationListener> b = new ArrayList<>();

  public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
    a = trimPath.isHidden();
    c = trimPath.getType().ordinal() + 1;

    d = (FloatKeyframeAnimation) trimPath.getStart().createAnimation();
    e = (FloatKeyframeAnimation) trimPath.getEnd().createAnimation();
    f = (FloatKeyframeAnimation) trimPath.getOffset().createAnimation();
    layer.addAnimation(d);
    layer.addAnimation(e);
    layer.addAnimation(f);
    d.addUpdateListener(this);
    e.addUpdateListener(this);
    f.addUpdateListener(this);
  }

  @Override
  public final void onValueChanged() {
    for (int i = 0; i < b.size(); i++) {
      b.get(i).onValueChanged();
    }
  }

  @Override
  public final void b(List<c_2> contentsBefore, List<c_2> contentsAfter) {
  }

  public final void c(BaseKeyframeAnimation.AnimationListener listener) {
    b.add(listener);
  }


}
