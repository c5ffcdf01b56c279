package nl.tudelft.ewi.alg.distsim.net;

/**
 * NetSimulator that delivers immediately, with no delay.
 *
 */
public class Immediate implements NetSimulator {

    /**
     * Zero latency, so arrival equals send time and order per sender and receiver is kept
     * trivially.
     */
    @Override
    public long send(int senderID, int receiverID, long sendTime) {
        return sendTime;
    }

}
