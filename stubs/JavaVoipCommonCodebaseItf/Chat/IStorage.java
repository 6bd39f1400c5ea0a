// Stand-in for the VoIP engine (the maker's own, not to be had): a callback interface it takes.
package JavaVoipCommonCodebaseItf.Chat;

public interface IStorage {
}
