package com.torbelio.android.jinnang.poi.data;

import java.io.Serializable;

/**
 * A photo of a place's cover list (the cover adapter shows nothing of it but its slot).
 */
public class PoiPhoto implements Serializable {
}
