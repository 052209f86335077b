/*
 * Supplies CouponRedeemedHistoryAdapter objects to Dagger through one shared factory object that
 * needs no dependencies and builds a new adapter on every get call.
 */
package lk.genie.poss.presentation.adapter;

import dagger.internal.Factory;

public final class CouponRedeemedHistoryAdapter_Factory implements Factory<CouponRedeemedHistoryAdapter> {
  @Override
  public CouponRedeemedHistoryAdapter get() {
    return newInstance();
  }

  public static CouponRedeemedHistoryAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CouponRedeemedHistoryAdapter newInstance() {
    return new CouponRedeemedHistoryAdapter();
  }

  /**
   * Lazy holder: INSTANCE is built once, when create first touches this class.
   */
  private static final class InstanceHolder {
    private static final CouponRedeemedHistoryAdapter_Factory INSTANCE = new CouponRedeemedHistoryAdapter_Factory();
  }
}
