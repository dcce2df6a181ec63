package factory

import scope.ModelScope
import typeinfo.TypeInfo
import viewmodel.CityListViewModel

/** Makes the model (Gson's type adapter) of a type in a scope. */
object ModelFactory {
    fun createModel(scope: ModelScope, type: TypeInfo): CityListViewModel = scope.getAdapter(type)
}
