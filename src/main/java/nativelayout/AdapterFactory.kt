package nativelayout

import app.strings.StringLookup
import com.qq.e.ads.nativ.NativeUnifiedADData

object AdapterFactory {
    // Loads the layout class named by modelId; returns null if it cannot be created
    fun createAdapter(modelId: String?, nativeUnifiedADData: NativeUnifiedADData): NativeAdAdapter? {
        return try {
            val showClass: Class<*> = Class.forName(StringLookup.decode("", "") + modelId)
            val cres = showClass.getConstructor(NativeUnifiedADData::class.java)
            cres.newInstance(nativeUnifiedADData) as NativeAdAdapter
        } catch (e: Exception) {
            null
        }
    }
}
