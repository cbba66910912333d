package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import com.airbnb.lottie.utils.MiscUtils;

public final class CompatPaint extends Paint {
    public CompatPaint() {
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    // 标志位固定为 1，传入的 flags 不使用
    public CompatPaint(int flags, PorterDuff.Mode mode) {
        super(ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setAlpha(int alpha) {
        // Below API 30, the value from MiscUtils.clamp goes into the top byte of the color and the low 24
        // RGB bits are kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int alpha8 = MiscUtils.clamp(alpha, 0, 255);
            int color = getColor();
            setColor((alpha8 << 24) | (0xFFFFFF & color));
            return;
        }
        super.setAlpha(MiscUtils.clamp(alpha, 0, 255));
    }

    /**
     * Empty body: locales passed here are never applied to this paint.
     */
    @Override
    public final void setTextLocales(@NonNull LocaleList locales) {
    }
}
