package app.net;

/** Implements Listener with doing nothing. */
class NoOpLogListener implements LogListener
{

    @Override
    public void onLog(String message)
    {

    }

    @Override
    public void onError(String message)
    {

    }

}
