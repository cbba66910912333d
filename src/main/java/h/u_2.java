package h;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards the value changes of its three animations to the registered listeners.
 */
public final class u_2 implements c_2, i.a_2.a_3 {

  public final boolean a;
  public final int c;
  public final i.d_2 d;
  public final i.d_2 e;
  public final i.d_2 f;
  /**
   * Listeners added through c(). A change in d, e or f reaches all of them in the order added, and
   * duplicates are not filtered.
   */
  public final ArrayList<i.a_2.a_3> b = new ArrayList<>();

  public u_2(n.b_2 layer, m.s_2 trimPath) {
    a = trimPath.f;
    c = trimPath.b;

    d = (i.d_2) trimPath.c.a();
    e = (i.d_2) trimPath.d.a();
    f = (i.d_2) trimPath.e.a();
    layer.e(d);
    layer.e(e);
    layer.e(f);
    d.a(this);
    e.a(this);
    f.a(this);
  }

  @Override
  public final void a() {
    for (int i = 0; i < b.size(); i++) {
      b.get(i).a();
    }
  }

  @Override
  public final void b(List<c_2> contentsBefore, List<c_2> contentsAfter) {
  }

  public final void c(i.a_2.a_3 listener) {
    b.add(listener);
  }


}
