package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name: the app's mapper, which brings in the mappers
 * of the forms library and of the binding adapters through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.raldato.eservice.DataBinderMapperImpl());
  }
}
