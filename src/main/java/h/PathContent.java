package h;

import android.graphics.Path;

/** A content that gives a path. */
public interface PathContent extends c_2 {
  Path getPath();
}
