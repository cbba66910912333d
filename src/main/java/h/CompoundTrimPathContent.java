package h;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** The trim paths applied together to a path, as Lottie's CompoundTrimPathContent does. */
public final class CompoundTrimPathContent {
  private final List<TrimPathContent> contents = new ArrayList<>();

  public void addTrimPath(TrimPathContent trimPath) {
    contents.add(trimPath);
  }

  /** Trims the path by each trim in turn, the last added first; hidden trims are skipped. */
  public void apply(Path path) {
    for (int i = contents.size() - 1; i >= 0; i--) {
      TrimPathContent trim = contents.get(i);
      if (!trim.hidden) {
        Utils.applyTrimPathIfNeeded(path, trim.startAnimation.getFloatValue() / 100f, trim.endAnimation.getFloatValue() / 100f, trim.offsetAnimation.getFloatValue() / 360f);
      }
    }
  }
}
