/*
 * Stand-in for the app's backend server (the API behind https://api.media-portal.example/1.1/,
 * its media files, images and help pages), as a small HTTP server on 127.0.0.1.
 */
package backend;

/**
 * Replacement of the backend server: {@link #start()} runs it on 127.0.0.1 on a free port;
 * {@link #baseUrl()} gives the API base ("http://127.0.0.1:PORT/1.1/", for {@code replaytv.api.base}),
 * {@link #webBase()} the web host ("http://127.0.0.1:PORT/", for {@code replaytv.web.base}).
 * Answers are computed from {@code /backend/data.xml} and what was sent; state (customers,
 * subscriptions, playback positions) is kept in memory while it runs.
 *
 * <p>Data (ids are unique across kinds):
 * <ul>
 * <li>Accounts (registered, no subscription, no full access): {@code user@example.com} / {@code secret}
 *     (UID {@code c-0001}); {@code other@example.com} / {@code other-pass} (UID {@code c-0002}).
 *     Unknown login or wrong password: error 11. Register with a known e-mail: error 12.
 *     Forgot-password with an unknown e-mail: error 15. Unknown content/channel/series/season: error 20.
 *     A first call without {@code cuid} gets a new anonymous customer (UID {@code a-N}) per UDID.</li>
 * <li>Products (billing choice): 1 {@code Service} SKU {@code replaytv.service.monthly};
 *     2 {@code Video} SKU {@code replaytv.video.monthly}; 3 {@code ReplaySubscription}
 *     SKU {@code replaytv.replay.monthly}. A purchase JSON ({@code productId} = SKU) posted to
 *     {@code billing/google-play/save} or {@code /restore} makes the {@code cuid} customer a subscriber.</li>
 * <li>Channels: 10 Canal Un, 11 Canal Deux, 12 Canal Sport (schedules cover the start time).</li>
 * <li>Contents: 1001-1005 (replay valid), 1006 (expired in 2020).</li>
 * <li>Content lists: 300 Documentaires (1003, 1004), 301 Info (1001, 1002).</li>
 * <li>Series 500 "Ma série": season 501 (number 1: episodes 2001, 2002), season 502 (number 2:
 *     episodes 2003, 2004).</li>
 * <li>Replay rows: home "À la une", "Sport"; genres "Info", "Documentaire"; channels one per channel.</li>
 * <li>Files: any {@code vod/*}, {@code live/*}, {@code files/*} path serves the clip {@code /backend/clip.mp4}
 *     (Range supported), {@code img/*} the PNG {@code /backend/image.png};
 *     {@code service/infos/{faq,publisher,terms,support}} tiny HTML echoing menu/platform/cuid.</li>
 * </ul>
 */
public class BackendServer {
}
