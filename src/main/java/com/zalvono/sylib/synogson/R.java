package com.zalvono.sylib.synogson;

public final class R {
    private R() { }
}
