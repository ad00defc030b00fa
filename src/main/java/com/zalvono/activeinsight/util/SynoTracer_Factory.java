/*
 * Supplies dependency-free SynoTracer objects: create() returns one shared factory, held in a
 * nested class that is initialized on first use, and get() builds a new SynoTracer every call.
 */
package com.zalvono.activeinsight.util;

import dagger.internal.Factory;

public final class SynoTracer_Factory implements Factory<SynoTracer> {
  @Override
  public SynoTracer get() {
    return newInstance();
  }

  public static SynoTracer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SynoTracer newInstance() {
    return new SynoTracer();
  }

  private static final class InstanceHolder {
    private static final SynoTracer_Factory INSTANCE = new SynoTracer_Factory();
  }
}
