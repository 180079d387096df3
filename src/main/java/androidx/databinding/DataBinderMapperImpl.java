package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil creates by this name. It hands on to the app module's
 * mapper and to each module's mapper (tmcservices, biz, home, login, mine, orders, rn), named so
 * that MergedDataBinderMapper loads them when a layout is first not found.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper("com.ly.tmc.DataBinderMapperImpl");
    addMapper("com.ly.tmcservices.DataBinderMapperImpl");
    addMapper("com.ly.tmc.biz.DataBinderMapperImpl");
    addMapper("com.ly.tmc.home.DataBinderMapperImpl");
    addMapper("com.ly.tmc.login.DataBinderMapperImpl");
    addMapper("com.ly.tmc.mine.DataBinderMapperImpl");
    addMapper("com.ly.tmc.orders.DataBinderMapperImpl");
    addMapper("com.ly.tmc.rn.DataBinderMapperImpl");
  }
}
