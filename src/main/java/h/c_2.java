package h;

import java.util.List;

/** A content of a Lottie shape group: b() hands it the contents before and after it in the group. */
public interface c_2 {
  void b(List<c_2> contentsBefore, List<c_2> contentsAfter);
}
