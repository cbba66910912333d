package h;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import f.e0;

import java.util.ArrayList;
import java.util.List;

/**
 * Rounds the sharp corners of a shape by an animated radius.
 */
public final class q_2 implements s_2, i.a_2.a_3 {

    public final i.a_2<Float, Float> b;
    public final e0 a;

    /**
     * Output shape reused between calls and rebuilt only when the vertex count changes, so each g
     * call overwrites the shape returned by the previous one.
     */
    @Nullable public m.m_2 c;

    public q_2(e0 shapeContext, n.b_2 layer, m.l_2 roundedCorners) {
        this.a = shapeContext;
        this.b = roundedCorners.b.a();
        layer.e(b);
        b.a(this);
    }

    @Override
    public final void b(List<c_2> contentsBefore, List<c_2> contentsAfter) {
    }

    @Override
    public final void a() {
        a.invalidateSelf();
    }

    @Override
    public final m.m_2 g(m.m_2 shapeData) {
        ArrayList vertices = shapeData.a;
        // Shapes with two or fewer vertices are returned unchanged, as the same instance.
        if (vertices.size() <= 2) {
            return shapeData;
        }

        float radiusValue = b.f().floatValue();
        if (radiusValue == 0f) {
            // Square corners.
            return shapeData;
        }

        ArrayList originalVertices = shapeData.a;
        boolean isClosed = shapeData.c;

        // Every sharp corner is split into two vertices, every other vertex is kept.
        int newVerticesCount = 0;
        // This pass only counts output slots. Its sharp-corner test must match the second pass
        // exactly, or vertexIndex overruns the list or leaves slots unwritten.
        for (int i = originalVertices.size() - 1; i >= 0; i--) {
            k.a_2 curPoint = (k.a_2) originalVertices.get(i);
            k.a_2 prePoint = (k.a_2) originalVertices.get(c(i - 1, originalVertices.size()));
            // For an open shape, vertex 0 has no previous segment, so the header point serves as
            // both its location and its incoming point.
            PointF curLocation = (i == 0 && !isClosed) ? shapeData.b : prePoint.c;
            PointF preLocation = (i == 0 && !isClosed) ? curLocation : prePoint.b;
            PointF curIn = curPoint.a;
            boolean isColsedLocation = !shapeData.c && i == 0 && i == originalVertices.size() - 1;

            // A corner is sharp when both neighbouring control points equal its location. Each
            // sharp corner needs two slots, any other vertex needs one.
            if (preLocation.equals(curLocation) && curIn.equals(curLocation) && !isColsedLocation) {
                newVerticesCount += 2;
            } else {
                newVerticesCount++;
            }
        }
        m.m_2 newShapeData = this.c;
        // The cached shape is reused when the count matches. Its closed flag and header are
        // overwritten below in either case.
        if (newShapeData == null || newShapeData.a.size() != newVerticesCount) {
            ArrayList<k.a_2> newVertices = new ArrayList<>(newVerticesCount);
            for (int i = 0; i < newVerticesCount; i++) {
                newVertices.add(new k.a_2());
            }
            this.c = new m.m_2(new PointF(0, 0), false, newVertices);
        }
        newShapeData = this.c;

        int vertexIndex = 0;
        newShapeData.c = isClosed;

        PointF shapeHeader = shapeData.b;
        newShapeData.a(shapeHeader.x, shapeHeader.y);

        ArrayList newVertices = newShapeData.a;
        boolean shapeClosed = shapeData.c;

        for (int i = 0; i < originalVertices.size(); i++) {
            k.a_2 curPoint = (k.a_2) originalVertices.get(i);
            k.a_2 prePoint = (k.a_2) originalVertices.get(c(i - 1, originalVertices.size()));
            // Wrapped index two back: with 5 vertices and i = 0 this is c(-2, 5) = 3.
            k.a_2 preprePoint = (k.a_2) originalVertices.get(c(i - 2, originalVertices.size()));

            PointF curLocation = (!shapeClosed && i == 0) ? shapeData.b : prePoint.c;
            PointF preLocation = (!shapeClosed && i == 0) ? curLocation : prePoint.b;
            PointF curIn = curPoint.a;
            PointF preprePointOut = preprePoint.c;
            PointF outPoint = curPoint.c;

            boolean isColsedLocation = !shapeData.c && i == 0 && i == originalVertices.size() - 1;

            if (preLocation.equals(curLocation) && curIn.equals(curLocation) && !isColsedLocation) {
                // Sharp corner: replace it by two vertices joined by a rounded curve.
                float dxToPrevious = curLocation.x - preprePointOut.x;
                float dyToPrevious = curLocation.y - preprePointOut.y;
                float dxToNext = outPoint.x - curLocation.x;
                float dyToNext = outPoint.y - curLocation.y;
                float distanceToPrevious = (float) Math.hypot(dxToPrevious, dyToPrevious);
                float distanceToNext = (float) Math.hypot(dxToNext, dyToNext);

                // Ratio of radius to edge length, never above 0.5. For example, radius 10 on an
                // edge of 40 gives 0.25, and on an edge of 15 gives 0.5 rather than 0.67. A
                // zero-length edge gives infinity, which the cap turns into 0.5.
                float distanceToCurvedPointFrom = Math.min(radiusValue / distanceToPrevious, 0.5f);
                float distanceToCurvedPointTo = Math.min(radiusValue / distanceToNext, 0.5f);
                float fromPointX = androidx.appcompat.graphics.drawable.a_2.b(preprePointOut.x, curLocation.x, distanceToCurvedPointFrom, curLocation.x);
                float fromPointY = androidx.appcompat.graphics.drawable.a_2.b(preprePointOut.y, curLocation.y, distanceToCurvedPointFrom, curLocation.y);

                float toPointX = androidx.appcompat.graphics.drawable.a_2.b(outPoint.x, curLocation.x, distanceToCurvedPointTo, curLocation.x);
                float toPointY = androidx.appcompat.graphics.drawable.a_2.b(outPoint.y, curLocation.y, distanceToCurvedPointTo, curLocation.y);

                // 0.5519 places the control points so that the curve approximates a circular arc.
                float fci1x = fromPointX - (fromPointX - curLocation.x) * 0.5519f;
                float fci1y = fromPointY - (fromPointY - curLocation.y) * 0.5519f;
                float fci2x = toPointX - (toPointX - curLocation.x) * 0.5519f;
                float fci2y = toPointY - (toPointY - curLocation.y) * 0.5519f;

                // Each iteration writes b and c of the slot before vertexIndex and a of the slot
                // at it. At vertexIndex 0 the slot before is the last one, and no later iteration
                // overwrites its b and c.
                k.a_2 newVertex = (k.a_2) newVertices.get(c(vertexIndex - 1, newVertices.size()));
                k.a_2 newVertexWithPre = (k.a_2) newVertices.get(vertexIndex);
                newVertex.b(fromPointX, fromPointY);
                newVertex.c(fromPointX, fromPointY);
                // The first corner's from-point replaces the value passed to the same header call
                // before the loop.
                if (i == 0) {
                    newShapeData.a(fromPointX, fromPointY);
                }
                newVertexWithPre.a(fci1x, fci1y);
                // A sharp corner consumes two slots: this increment plus the one at the end of the
                // loop.
                vertexIndex++;
                k.a_2 nextVertex = (k.a_2) newVertices.get(vertexIndex);

                newVertexWithPre.b(fci2x, fci2y);
                newVertexWithPre.c(toPointX, toPointY);
                nextVertex.a(toPointX, toPointY);
            } else {
                // Not a sharp corner: keep the vertex as it is.
                k.a_2 newVertex = (k.a_2) newVertices.get(c(vertexIndex - 1, newVertices.size()));
                k.a_2 newVertexWithPre = (k.a_2) newVertices.get(vertexIndex);
                newVertex.b(prePoint.c.x, prePoint.c.y);
                newVertex.c(prePoint.c.x, prePoint.c.y);
                newVertexWithPre.a(curPoint.c.x, curPoint.c.y);
            }
            vertexIndex++;
        }
        return newShapeData;
    }

    // Floor modulo, so that negative indices wrap around to the end.
    public static int c(int index, int size) {
        int mod = index / size;
        // Adjusts only when the signs differ and the division is inexact. c(-1, 5) gives 4, c(-2,
        // 5) gives 3 and c(7, 5) gives 2. A size of zero throws ArithmeticException.
        if ((index ^ size) < 0 && mod * size != index) {
            mod -= 1;
        }
        return index - (mod * size);
    }
}
