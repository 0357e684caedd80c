package torvetra;

public class NullResultAdapter extends ApiTask{

	public NullResultAdapter()
	{
		init();
	}
	@Override
	Call parseResponse(Object obj) {
		return null;
	}

	@Override
	public Class<Object> getResponseClass()
	{
		return null;
	}

	@Override
	public Class<Object> getRequestClass() {
		return null;
	}
	
	public <T> T resolve(Class<T> cls){
		return client.create(cls);
	}
}
