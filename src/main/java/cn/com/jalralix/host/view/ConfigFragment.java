/*
 * Base fragment whose subclasses must each supply an Intent.
 */
package cn.com.jalralix.host.view;

import android.content.Intent;
import android.support.v4.app.Fragment;

public abstract class ConfigFragment extends Fragment{
	public abstract Intent getIntent();


}
