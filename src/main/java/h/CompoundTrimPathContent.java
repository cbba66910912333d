package h;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** The trim paths applied together to a path, as Lottie's CompoundTrimPathContent does. */
public final class CompoundTrimPathContent {
  private final List<TrimPathContent> contents = new ArrayList<>();

  /** The int the minified build passes (0) is not used. */
  public CompoundTrimPathContent(int kind) {
  }

  public void a(TrimPathContent trimPath) {
    contents.add(trimPath);
  }

  /** Trims the path by each trim in turn, the last added first; hidden trims (a) are skipped. */
  public void b(Path path) {
    for (int i = contents.size() - 1; i >= 0; i--) {
      TrimPathContent trim = contents.get(i);
      if (!trim.a) {
        Utils.applyTrimPathIfNeeded(path, trim.d.getFloatValue() / 100f, trim.e.getFloatValue() / 100f, trim.f.getFloatValue() / 360f);
      }
    }
  }
}
