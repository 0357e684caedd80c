/*
 * Reuses ApiTask's init() setup so resolve can create service instances from its client; the task
 * hooks all return null.
 */
package torvetra;

import retrofit2.Call;

public class NullResultAdapter extends ApiTask{

	public NullResultAdapter()
	{
		init();
	}
	@Override
	Call createCall(Object obj) {
		return null;
	}

	@Override
	public Class<Object> getResponseClass()
	{
		return null;
	}

	@Override
	public Class<Object> getApiClass() {
		return null;
	}
	
	public <T> T resolve(Class<T> cls){
		return client.create(cls);
	}
}
