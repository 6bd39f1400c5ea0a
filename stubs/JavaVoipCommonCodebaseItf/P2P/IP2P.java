// Stand-in for the VoIP engine (the maker's own, not to be had): a callback interface it takes.
package JavaVoipCommonCodebaseItf.P2P;

public interface IP2P {
}
