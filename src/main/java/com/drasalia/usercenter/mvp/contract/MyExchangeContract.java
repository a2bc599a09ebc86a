/*
 * Contract for fetching exchange state records: the Presenter takes a parameter map, the Model
 * returns a DataObject stream wrapping a list of ExchangeStateBean, and the View receives that
 * same wrapped list.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.ExchangeStateBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface MyExchangeContract {
  interface  Presenter{
      void getExchange(Map<String, Object> parm);
  }
  interface View extends SyvimexView {
      void setExchange(DataObject<List<ExchangeStateBean>> exchangeStateBean);
  }
  interface Model{
      Flowable<DataObject<List<ExchangeStateBean>>> getExchange(Map<String, Object> getExchange);
  }
}
