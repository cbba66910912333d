package fragments;

import static org.junit.Assert.*;

import android.graphics.*;

import com.airbnb.lottie.*;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.animatable.*;
import com.airbnb.lottie.model.content.*;
import com.airbnb.lottie.model.layer.*;
import com.airbnb.lottie.value.*;

import h.*;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;

/** The Lottie shape contents of package h, on real Lottie models and animations and a real layer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LottieContentsTest {
    private final LottieDrawable drawable = new LottieDrawable();
    private final LottieComposition composition = LottieCompositionFactory.fromJsonStringSync("{\"v\":\"5.7.4\",\"fr\":30,"
            + "\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":[{\"ty\":3,\"ind\":1,\"ip\":0,\"op\":30,\"ks\":{}}]}", null).getValue();
    private final BaseLayer layer = new CompositionLayer(drawable, composition.getLayers().get(0), List.of(), composition);

    private static AnimatableFloatValue value(float v) {
        return new AnimatableFloatValue(List.of(new Keyframe<>(v)));
    }

    /** A closed square of side 40 at the origin, with sharp corners (control points on the vertices). */
    private static ShapeData square() {
        float[] x = {0, 40, 40, 0}, y = {0, 0, 40, 40};
        List<CubicCurveData> curves = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            curves.add(new CubicCurveData(new PointF(x[i], y[i]), new PointF(x[j], y[j]), new PointF(x[j], y[j])));
        }
        return new ShapeData(new PointF(0, 0), true, curves);
    }

    private RoundedCornersContent rounded(float radius) {
        return new RoundedCornersContent(drawable, layer, new RoundedCorners("r", value(radius)));
    }

    private ShapeContent shape(boolean hidden) {
        return new ShapeContent(drawable, layer, new ShapePath("s", 0, new AnimatableShapeValue(List.of(new Keyframe<>(square()))), hidden));
    }

    private TrimPathContent trim(ShapeTrimPath.Type type, float end) {
        return new TrimPathContent(layer, new ShapeTrimPath("t", type, value(0), value(end), value(0), false));
    }

    private static float length(Path path) {
        return new PathMeasure(path, false).getLength();
    }

    @Test
    public void roundedCornersSplitEachSharpCorner() {
        RoundedCornersContent content = rounded(10);
        ShapeData out = content.modifyShape(square());
        // Radius 10 on edges of 40: each corner becomes two vertices, a quarter edge away from it.
        assertEquals(8, out.getCurves().size());
        assertEquals(new PointF(0, 10), out.getInitialPoint());
        assertEquals(new PointF(10, 0), out.getCurves().get(0).getVertex());
        // The output shape is reused for the next call with the same count.
        assertSame(out, content.modifyShape(square()));
        // Square corners, and shapes of two vertices, come back as they are.
        ShapeData square = square();
        assertSame(square, rounded(0).modifyShape(square));
        ShapeData line = new ShapeData(new PointF(0, 0), false, square.getCurves().subList(0, 2));
        assertSame(line, content.modifyShape(line));
    }

    @Test
    public void floorModWrapsNegativeIndices() {
        assertEquals(4, RoundedCornersContent.floorMod(-1, 5));
        assertEquals(3, RoundedCornersContent.floorMod(-2, 5));
        assertEquals(2, RoundedCornersContent.floorMod(7, 5));
    }

    @Test
    public void shapePathIsTrimmedAndModified() {
        assertEquals(160f, length(shape(false).getPath()), 0.5f);
        ShapeContent trimmed = shape(false);
        TrimPathContent half = trim(ShapeTrimPath.Type.SIMULTANEOUSLY, 50);
        // Only the trim that applies to all paths at once is taken.
        trimmed.setContents(List.of(half, trim(ShapeTrimPath.Type.INDIVIDUALLY, 25)), List.of());
        assertEquals(80f, length(trimmed.getPath()), 0.5f);
        // A change in the trim reaches the shape, whose path is then rebuilt.
        assertTrue(trimmed.isPathValid);
        half.endAnimation.notifyListeners();
        assertFalse(trimmed.isPathValid);
        // Rounded corners before the shape: 4 x 20 straight plus four near-quarter circles of radius 10.
        ShapeContent modified = shape(false);
        modified.setContents(List.of(rounded(10)), List.of());
        assertEquals(80f + 4 * 15.7f, length(modified.getPath()), 1f);
        // A hidden shape gives an empty path, marked as built.
        ShapeContent hidden = shape(true);
        assertTrue(hidden.getPath().isEmpty());
        assertTrue(hidden.isPathValid);
    }

    @Test
    public void trimForwardsEachChangeToEveryListener() {
        TrimPathContent content = trim(ShapeTrimPath.Type.SIMULTANEOUSLY, 50);
        AtomicInteger calls = new AtomicInteger();
        content.addListener(calls::incrementAndGet);
        content.addListener(calls::incrementAndGet);
        content.startAnimation.notifyListeners();
        content.offsetAnimation.notifyListeners();
        assertEquals(4, calls.get());
    }

    private StrokeContent stroke(boolean hidden) {
        return stroke(hidden, null, List.of(), List.of());
    }

    private StrokeContent stroke(boolean hidden, AnimatableFloatValue dashOffset, List<AnimatableFloatValue> dashes, List<Content> before) {
        StrokeContent content = new StrokeContent(drawable, layer, new ShapeStroke("stroke", dashOffset, dashes,
                new AnimatableColorValue(List.of(new Keyframe<>(Color.RED))), new AnimatableIntegerValue(List.of(new Keyframe<>(100))),
                value(4), ShapeStroke.LineCapType.ROUND, ShapeStroke.LineJoinType.BEVEL, 4f, hidden));
        content.setContents(before, List.of(shape(false)));
        return content;
    }

    private static Bitmap draw(StrokeContent content) {
        Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setTranslate(5, 5);
        content.draw(new Canvas(bitmap), matrix, 255);
        return bitmap;
    }

    @Test
    public void strokeDrawsTheShapeOutlineInItsColor() {
        StrokeContent content = stroke(false);
        assertEquals(Paint.Cap.ROUND, content.paint.getStrokeCap());
        Bitmap bitmap = draw(content);
        assertEquals(Color.RED, bitmap.getPixel(25, 5));
        assertEquals(0, bitmap.getPixel(25, 25));
        assertEquals(0, draw(stroke(true)).getPixel(25, 5));
    }

    @Test
    public void strokeAppliesItsDashAndTheIndividualTrimBeforeIt() {
        // Dash 10 on, 10 off, shifted by 10: the top edge (x 5..45) is off, on, off, on.
        Bitmap dashed = draw(stroke(false, value(10), List.of(value(10), value(10)), List.of()));
        assertEquals(0, dashed.getPixel(10, 5));
        assertEquals(Color.RED, dashed.getPixel(20, 5));
        assertEquals(0, dashed.getPixel(30, 5));
        // The first quarter of the outline is its top edge; the right edge stays undrawn.
        TrimPathContent quarter = trim(ShapeTrimPath.Type.INDIVIDUALLY, 25);
        StrokeContent trimmed = stroke(false, null, List.of(), List.of(quarter));
        Bitmap bitmap = draw(trimmed);
        assertEquals(Color.RED, bitmap.getPixel(25, 5));
        assertEquals(0, bitmap.getPixel(45, 25));
        assertTrue(quarter.listeners.contains(trimmed));
    }

    @Test
    public void strokeTakesColorAndFilterCallbacks() {
        StrokeContent content = stroke(false);
        content.addValueCallback(LottieProperty.STROKE_COLOR, new LottieValueCallback<>(Color.BLUE));
        content.addValueCallback(LottieProperty.COLOR_FILTER, new LottieValueCallback<>(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN)));
        assertEquals(Color.GREEN, draw(content).getPixel(25, 5));
        // The filter's animation follows the layer's progress.
        ((CompositionLayer) layer).setProgress(0.5f);
        assertEquals(0.5f, content.colorFilterAnimation.getProgress(), 0f);
        assertEquals(Color.BLUE, content.paint.getColor());
        content.addValueCallback(LottieProperty.COLOR_FILTER, null);
        assertNull(content.colorFilterAnimation);
    }
}
