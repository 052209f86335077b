/*
 * Fills the adapter field of a CouponRedeemHistoryActivity. The injectMembers method asks
 * adapterProvider for a CouponRedeemedHistoryAdapter and passes it to the static injectAdapter,
 * which assigns the field directly.
 */
package lk.genie.poss.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import lk.genie.poss.presentation.adapter.CouponRedeemedHistoryAdapter;

public final class CouponRedeemHistoryActivity_MembersInjector implements MembersInjector<CouponRedeemHistoryActivity> {
  private final Provider<CouponRedeemedHistoryAdapter> adapterProvider;

  public CouponRedeemHistoryActivity_MembersInjector(
      Provider<CouponRedeemedHistoryAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<CouponRedeemHistoryActivity> create(
      Provider<CouponRedeemedHistoryAdapter> adapterProvider) {
    return new CouponRedeemHistoryActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(CouponRedeemHistoryActivity instance) {
    // The provider is queried on every call, so whether each activity gets a new adapter or a
    // shared one depends on that provider.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(CouponRedeemHistoryActivity instance,
      CouponRedeemedHistoryAdapter adapter) {
    instance.adapter = adapter;
  }
}
