package h;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import f.e0;
import f.f0_2;
import f.j0_2;

/**
 * Strokes a shape with a color.
 */
public final class t extends a_2 {
  public final String s;
  public final boolean t;
  public final n.b_2 r;
  public final i.b_2 u;

  @Nullable public i.r_2 v;

  public t(e0 drawable, n.b_2 layer, m.r_2 shapeStroke) {
    super(drawable,
        layer,
        switch (f0_2.c(shapeStroke.g)) {
          // Any value other than 0 or 1 maps to SQUARE.
          case 0 -> Paint.Cap.BUTT;
          case 1 -> Paint.Cap.ROUND;
          default -> Paint.Cap.SQUARE;
        },
        m.q_2.a(shapeStroke.h),
        shapeStroke.i,
        shapeStroke.e,
        shapeStroke.f,
        shapeStroke.c,
        shapeStroke.b);
    r = layer;
    s = shapeStroke.a;
    t = shapeStroke.j;
    u = (i.b_2) shapeStroke.d.a();
    u.a(this);
    layer.e(u);
  }

  @Override
  public final <T> void c(T property, @Nullable s.c_2<T> callback) {
    super.c(property, callback);

    if (property == j0_2.b) {
      u.k((s.c_2<Integer>) callback);
    } else if (property == j0_2.K) {
      // The previous filter is removed from the layer before it is replaced. A null callback only
      // clears it.
      if (v != null) {
        r.r(v);
      }


      if (callback == null) {
        v = null;
      } else {
        v = new i.r_2<>(callback, null);
        v.a(this);
        r.e(u);
      }
    }
  }

  @Override public final void f(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // When t is set, nothing is drawn, including the superclass part.
    if (t) {
      return;
    }
    // Color and filter are set before super.f runs, so the superclass draws with them.
    i.setColor(u.l(u.b(), u.d()));

    if (v != null) {
      i.setColorFilter((ColorFilter) v.f());
    }

    super.f(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public final String getName() {
    return s;
  }
}
