package melderel.elements;

import java.util.ArrayList;

public class Peers {
	private ArrayList<Peer> peers = new ArrayList<Peer>();

	public void addPeer(Peer peer) {
		peers.add(peer);
	}
}
