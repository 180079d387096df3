/*
 * Base IAdListener whose click callback does nothing, leaving subclasses to implement the indexed
 * show callback.
 */
package ad.listener;

import com.te.advertisement.entity.AdEntity;
import com.te.advertisement.interfaces.IAdListener;

public abstract class AdListenerAdapter implements IAdListener {

    @Override
    public void onAdClick(AdEntity adEntity) {

    }

    public abstract void onAdShow(AdEntity adEntity, int adIndex);
}
