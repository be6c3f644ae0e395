// Stand-in for the ad network's error when an ad fails to load.
package app.session;

public class SessionError extends Session {
}
