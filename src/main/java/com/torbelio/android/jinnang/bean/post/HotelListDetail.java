/*
 * Serializable response type with a nested SelectionListEntity that is also Serializable; neither
 * declares fields or methods, so serializing either carries no data of its own.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * HotelListDetail as the server sends it; fastjson fills the fields by their JSON names.
 */
public class HotelListDetail implements Serializable {


    public static class SelectionListEntity implements Serializable {

    }

}
