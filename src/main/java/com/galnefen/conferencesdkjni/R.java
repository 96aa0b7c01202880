package com.galnefen.conferencesdkjni;

public final class R {

	private R() {

	}
}
