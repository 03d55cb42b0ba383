/*
 * Receives log text and error text; NoOpLogListener ignores both.
 */
package app.net;

public interface LogListener
{
    void onLog(String msg);

    void onError(String msg);
}
