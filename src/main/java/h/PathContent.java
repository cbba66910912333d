package h;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

/** A content that gives a path, as Lottie's PathContent (not public in Lottie). */
public interface PathContent extends Content {
  Path getPath();
}
