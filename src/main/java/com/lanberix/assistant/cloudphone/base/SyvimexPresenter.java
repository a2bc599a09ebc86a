package com.lanberix.assistant.cloudphone.base;

/**
 * The cloud phone screens' presenter: the base presenter, bound to this part's view contract.
 */
public class SyvimexPresenter<V extends SyvimexView> extends com.drasalia.basecommonlib.base.SyvimexPresenter<V> {
}
