// Stand-in for play-services-measurement's network request (not served; analytics send nothing): only its type is named.
package app.audience;

final class NetworkRequestTask {
}
