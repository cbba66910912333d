package h;

import android.graphics.Path;

/** A content that gives a path. */
public interface m_2 extends c_2 {
  Path getPath();
}
