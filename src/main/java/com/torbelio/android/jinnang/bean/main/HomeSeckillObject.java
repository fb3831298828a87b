package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeSeckillObject implements Serializable {


}
