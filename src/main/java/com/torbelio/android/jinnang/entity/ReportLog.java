package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

public class ReportLog implements Serializable {

	private static final long serialVersionUID = 3946598025146095739L;
}
