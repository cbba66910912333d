package fragments;

import static org.junit.Assert.*;

import android.graphics.*;
import android.os.*;

import app.graphics.CompatPaint;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompatPaintTest {
    @Test
    public void alphaIsClampedAndKeepsTheColor() {
        CompatPaint paint = new CompatPaint();
        paint.setColor(Color.RED);
        paint.setAlpha(128);
        assertEquals(Color.argb(128, 255, 0, 0), paint.getColor());
        paint.setAlpha(300);
        assertEquals(255, paint.getAlpha());
        paint.setAlpha(-20);
        assertEquals(0, paint.getAlpha());
    }

    @Test
    public void textLocalesAreIgnored() {
        CompatPaint paint = new CompatPaint();
        LocaleList before = paint.getTextLocales();
        paint.setTextLocales(LocaleList.forLanguageTags("fr-FR"));
        assertEquals(before, paint.getTextLocales());
    }
}
