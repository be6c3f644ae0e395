// Stand-in for the ad network's error when an ad fails to show.
package app.session;

public class Session {
}
