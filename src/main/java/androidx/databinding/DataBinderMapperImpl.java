package androidx.databinding;

/**
 * What the data-binding compiler would generate: the mapper DataBindingUtil loads, merging the app's
 * own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.soldeza.flutter.DataBinderMapperImpl());
    }
}
