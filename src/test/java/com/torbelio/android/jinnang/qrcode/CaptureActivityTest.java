/*
 * Checks CaptureActivity.decode on raw camera frames in NV21 layout. A QR code made by CodeCreator
 * is copied into the luminance plane of a larger white frame and must decode to its text, while a
 * uniform grey frame decodes to null.
 */
package com.torbelio.android.jinnang.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.torbelio.android.jinnang.qrcode.encode.CodeCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The app's Application class can't be created yet (its part is incomplete), hence the plain one.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CaptureActivityTest {

    /**
     * Side of the generated code in pixels; the frame adds 20 on each side, giving 280.
     */
    private static final int SIZE = 240;

    /** A share card's QR code, seen by the scanner as a camera frame, gives back its link. */
    @Test
    public void scannerReadsTheLinkOfAShareCardCode() throws Exception {
        String url = "https://m.torbelio.com/u/12345?from=namecard";
        Bitmap code = CodeCreator.createQRCode(url, SIZE, SIZE);
        // the code has no margin; the frame gives it a white one, as a camera sees it on a page
        int frame = SIZE + 40;
        // NV21 holds width*height luminance bytes followed by half as many chroma bytes, so
        // 280*280*3/2 = 117600. Only the first plane is drawn on.
        byte[] nv21 = new byte[frame * frame * 3 / 2];
        // 0xFF is white in the luminance plane, which gives the code its margin.
        java.util.Arrays.fill(nv21, (byte) 0xFF);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Pixel (x, y) lands at row y+20 and column x+20 of the luminance plane: black
                // modules become 0 and all else becomes white.
                nv21[(y + 20) * frame + x + 20] = (byte) (code.getPixel(x, y) == Color.BLACK ? 0 : 0xFF);
            }
        }
        assertEquals(url, CaptureActivity.decode(nv21, frame, frame));
    }

    @Test
    public void aFrameWithoutACodeGivesNothing() {
        // 100*100*3/2 = 15000 bytes of mid grey leave no dark and light modules to find.
        byte[] blank = new byte[100 * 100 * 3 / 2];
        java.util.Arrays.fill(blank, (byte) 0x80);
        assertNull(CaptureActivity.decode(blank, 100, 100));
    }
}
